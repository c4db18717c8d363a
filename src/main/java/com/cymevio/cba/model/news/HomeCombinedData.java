package com.cymevio.cba.model.news;

import com.cymevio.cba.model.data.ScheduleData;

import java.util.List;

/**
 * The home feed in one piece: banner rolls, the first news page and the current matches.
 */
public class HomeCombinedData {

    public List<Roll> rolls;
    public NewsList newsList;
    public List<ScheduleData> matches;

    public HomeCombinedData(List<Roll> rolls, NewsList newsList, List<ScheduleData> matches) {
        this.rolls = rolls;
        this.newsList = newsList;
        this.matches = matches;
    }
}
