package com.cymevio.cba.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide constants: match states, the stat types of the rank lists, and state that several
 * screens share.
 */
public class Global {

    /**
     * The playoff page's address, set once the config reply names it.
     */
    public static String playOffUrl;

    /**
     * Player id to the number of season-average rows shown on that player's page.
     */
    public static Map<Integer, Integer> playerRecordMap = new HashMap<>();

    private static final RankType[] RANK_TYPES = {
            new RankType(1, "得分", "score"),
            new RankType(2, "篮板", "rebound_total"),
            new RankType(3, "助攻", "assist"),
            new RankType(4, "盖帽", "block"),
            new RankType(5, "抢断", "steal"),
            new RankType(6, "两分命中率", "two_point_shot_per"),
            new RankType(7, "三分命中率", "three_point_shot_per"),
            new RankType(8, "罚球命中率", "free_throw_per"),
            new RankType(9, "被犯规", "fouled"),
            new RankType(10, "犯规", "foul"),
            new RankType(11, "失误", "turnover"),
    };

    public enum MatchState {
        END(1), PLAYING(2), UNSTART(3), DELAYED(4);

        private final int mValue;

        MatchState(int value) {
            mValue = value;
        }

        public int getmValue() {
            return mValue;
        }
    }

    /**
     * A stat of the rank lists: its number (1 to 11), its name and its rank_type in requests.
     */
    public static class RankType {
        public final int typeNo;
        public final String typeName;
        public final String typePath;

        RankType(int typeNo, String typeName, String typePath) {
            this.typeNo = typeNo;
            this.typeName = typeName;
            this.typePath = typePath;
        }
    }

    public static RankType findRankTypeById(int id) {
        return RANK_TYPES[id - 1];
    }
}
