/*
 * Wraps a single list of QuestionBean exercises, and the setter stores the caller's list itself,
 * not a copy.
 */
package com.valrira.psmt.bean;

import java.util.List;

//每日一练
public class ExerciseOnceDayBean {

    private List<QuestionBean> exercises;

    public List<QuestionBean> getExercises() {
        return exercises;
    }

    public void setExercises(List<QuestionBean> exercises) {
        this.exercises = exercises;
    }
}
