/*
 * Groups ranking rows by statistic, with one list of T per category; callers must give Gson the
 * full parameterized type so it knows what T is.
 */
package com.cymevio.cba.model.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BestDataRank<T> {
    public List<T> rebound_total;
    public List<T> free_throw_per;
    /**
     * A Java name can't start with a digit, so this key is mapped explicitly; the same holds for
     * 3point_shot_per below.
     */
    @SerializedName("2point_shot_per")
    public List<T> two_point_shot_per;
    public List<T> score;
    public List<T> turnover;
    public List<T> foul;
    public List<T> assist;
    public List<T> block;
    public List<T> steal;
    @SerializedName("3point_shot_per")
    public List<T> three_point_shot_per;
    public List<T> fouled;
}
