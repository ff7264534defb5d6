package com.valrira.psmt.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valrira.psmt.bean.SubjectData;

import java.util.ArrayList;
import java.util.List;

/**
 * One course tab of the home page: the titles of the module's chapters.
 */
public class CourseListItemFragment extends Fragment {
    private SubjectData.ModulesBean moduleData;

    public void setModuleData(SubjectData.ModulesBean moduleData) {
        this.moduleData = moduleData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String> titles = new ArrayList<>();
        // moduleData is null when the system restored this fragment without its caller.
        if (moduleData != null && moduleData.getChapters() != null) {
            for (SubjectData.ModulesBean.ChaptersBean chapter : moduleData.getChapters()) {
                titles.add(chapter.getTitle());
            }
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
        return listView;
    }
}
