/*
 * Holds one video entry's progress, like and purchase flags, credit and ranking figures as public
 * fields that callers read and write directly, with no accessors or checks.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class CJKTVideo {
    public String id;
    public String cid;
    public String sid;
    public String title;
    public String desc;
    public String img;
    public int likenum;//点赞人数
    public int q_num;  //问题个数
    public int complete_q_num;//完成问题个数
    public int is_like; //是否点赞了
    public int is_buy; //是否已经购买
    public int last_position;
    public int isComplete;
    public int isfree;
    public String deadline;
    public int remark;
    public String pl_id;
    public String video_num;
    public String total_video_num;//总视频数
    public String get_ceidits; //已经获得的积分
    public String all_cridits; //总的积分
    public String right_rate;  //正确率
    public String beatnum;     //击败人数
    public List<user> ranklist;  //小伙伴的练习排行
    /**
     * A boxed Boolean, so it stays null until assigned, and unboxing it in a condition before then
     * throws NullPointerException.
     */
    public Boolean isexpand;
}
