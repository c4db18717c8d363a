/*
 * Loads the content of each data screen. Each method sends at most one request through
 * RestClient's data service, binds it with bindToLifecycle, and answers the DataView with at most
 * one callback. A usable response goes to onShowData, or to onShowDataSpecial for the full
 * schedule, and an unusable one goes to onEmpty. Any error is logged and reported as onFail. The
 * methods differ only in the endpoint they call and in what counts as usable. No scheduler is
 * chosen here, so callbacks run wherever the service's observable delivers them.
 */
package com.cymevio.cba.feature.data;

import com.cymevio.cba.library_commoncore.base.MvpPresenter;
import com.cymevio.cba.manager.Global;
import com.cymevio.cba.network.RestClient;
import com.cymevio.cba.util.Logger;

public class DataPresenter extends MvpPresenter<DataView> {
    /**
     * The view passed in here is the target of every getView() call below.
     */
    public DataPresenter(DataView dataView) {
        super(dataView);
    }

    public void getClubRank(int seasonId, int competitionId) {
        // Both ids go straight to the endpoint; nothing is checked locally.
        RestClient.getInstance().getDataService().getClubRank(seasonId, competitionId)
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    // The reply is usable only when the server sets success and the list has at
                    // least one entry, so an empty standings list goes to onEmpty and not to
                    // onShowData.
                    if (response.success && response.data.size() != 0) {
                        getView().onShowData(response);
                    } else {
                        getView().onEmpty();
                    }
                }, throwable -> {
                    Logger.w(throwable);
                    // Failures end in onFail after logging, so the view never sees the throwable
                    // itself.
                    getView().onFail();
                });
    }

    public void getBestPlayerRank(int seasonId, int competitionId) {
        RestClient.getInstance().getDataService().getBestPlayerRank(seasonId, competitionId)
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    // Both data and its score must be present, so a successful reply with no score
                    // still shows the empty state.
                    if (response.success && (response.data != null && response.data.score != null)) {
                        getView().onShowData(response);
                    } else {
                        getView().onEmpty();
                    }
                }, throwable -> {
                    Logger.w(throwable);
                    getView().onFail();
                });
    }

    public void getBestClubRank(int seasonId, int competitionId) {
        RestClient.getInstance().getDataService().getBestClubRank(seasonId, competitionId)
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    // Same rule as getBestPlayerRank: success plus non-null data and score.
                    if (response.success && (response.data != null && response.data.score != null)) {
                        getView().onShowData(response);
                    } else {
                        getView().onEmpty();
                    }
                }, throwable -> {
                    Logger.w(throwable);
                    getView().onFail();
                });
    }

    /**
     * typeId 2 asks for player rankings and typeId 1 for club rankings, both keyed by the typePath
     * of the rank type that rankTypeNo names. Any other typeId sends no request, and the view gets
     * no callback.
     */
    public void getDataRank(int seasonId, int competitionId, int rankTypeNo, int typeId) {
        if (typeId == 2) {
            // findRankTypeById must resolve rankTypeNo, because its typePath is dereferenced without a
            // null check.
            RestClient.getInstance().getDataService().getPlayerDataRank(seasonId, competitionId, Global.findRankTypeById(rankTypeNo).typePath)
                    .compose(bindToLifecycle())
                    .subscribe(response -> {
                        // A successful reply with non-null data is enough here; the size of the
                        // data is not checked.
                        if (response.success && (response.data != null)) {
                            getView().onShowData(response);
                        } else {
                            getView().onEmpty();
                        }
                    }, throwable -> {
                        Logger.w(throwable);
                        getView().onFail();
                    });
        } else if (typeId == 1) {
            RestClient.getInstance().getDataService().getClubDataRank(seasonId, competitionId, Global.findRankTypeById(rankTypeNo).typePath)
                    .compose(bindToLifecycle())
                    .subscribe(response -> {
                        if (response.success && (response.data != null)) {
                            getView().onShowData(response);
                        } else {
                            getView().onEmpty();
                        }
                    }, throwable -> {
                        Logger.w(throwable);
                        getView().onFail();
                    });
        }
    }

    /**
     * This method and the per-player and per-club methods below share one rule: success with
     * non-null data goes to onShowData, and anything else goes to onEmpty.
     */
    public void getPlayerInfo(int seasonId, String playerId) {
        RestClient.getInstance().getDataService().getPlayerDataById(seasonId, playerId)
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    if (response.success && (response.data != null)) {
                        getView().onShowData(response);
                    } else {
                        getView().onEmpty();
                    }
                }, throwable -> {
                    Logger.w(throwable);
                    getView().onFail();
                });
    }

    public void getPlayerMoreInfo(int seasonId, String playerId) {
        RestClient.getInstance().getDataService().getPlayerSeasonDataById(seasonId, playerId)
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    if (response.success && (response.data != null)) {
                        getView().onShowData(response);
                    } else {
                        getView().onEmpty();
                    }
                }, throwable -> {
                    Logger.w(throwable);
                    getView().onFail();
                });
    }

    public void getClubInfo(int seasonId, String clubId) {
        RestClient.getInstance().getDataService().getClubDataById(seasonId, clubId)
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    if (response.success && (response.data != null)) {
                        getView().onShowData(response);
                    } else {
                        getView().onEmpty();
                    }
                }, throwable -> {
                    Logger.w(throwable);
                    getView().onFail();
                });
    }

    public void getClubPlayerInfo(int seasonId, String clubId) {
        RestClient.getInstance().getDataService().getClubPlayerById(seasonId, clubId)
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    if (response.success && (response.data != null)) {
                        getView().onShowData(response);
                    } else {
                        getView().onEmpty();
                    }
                }, throwable -> {
                    Logger.w(throwable);
                    getView().onFail();
                });
    }

    public void getClubScheduleInfo(int seasonId, String clubId) {
        RestClient.getInstance().getDataService().getClubScheduleById(seasonId, clubId)
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    if (response.success && (response.data != null)) {
                        getView().onShowData(response);
                    } else {
                        getView().onEmpty();
                    }
                }, throwable -> {
                    Logger.w(throwable);
                    getView().onFail();
                });
    }

    public void getAllScheduleInfo(int seasonId, int matchType) {
        RestClient.getInstance().getDataService().getAllSchedule(seasonId, matchType, 0)
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    // This check tests the response and the list size but not success, and hands
                    // the whole response to onShowDataSpecial. A non-null response with an empty
                    // list goes to onEmpty.
                    if (response != null && response.data.size() != 0) {
                        getView().onShowDataSpecial(response);
                    } else {
                        getView().onEmpty();
                    }
                }, throwable -> {
                    Logger.w(throwable);
                    getView().onFail();
                });
    }

    /**
     * Each match method sends a fixed second argument: 3 here, 2 in getMatchInInfo and 1 in
     * getMatchEndInfo. This method and getMatchInInfo treat any non-null response as usable,
     * without looking at success or data.
     */
    public void getMatchPreInfo(String matchBoId) {
        RestClient.getInstance().getDataService().getMatchPre(matchBoId, 3)
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    if (response != null) {
                        getView().onShowData(response);
                    } else {
                        getView().onEmpty();
                    }
                }, throwable -> {
                    Logger.w(throwable);
                    getView().onFail();
                });
    }

    public void getMatchInInfo(String matchBoId) {
        RestClient.getInstance().getDataService().getMatchIn(matchBoId, 2)
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    if (response != null) {
                        getView().onShowData(response);
                    } else {
                        getView().onEmpty();
                    }
                }, throwable -> {
                    Logger.w(throwable);
                    getView().onFail();
                });
    }

    public void getMatchEndInfo(String matchBoId) {
        RestClient.getInstance().getDataService().getMatchEnd(matchBoId, 1)
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    // The response is usable only when data.videoUrl exists and has at least one
                    // entry.
                    if (response != null && (response.data.videoUrl != null) && response.data.videoUrl.size() != 0) {
                        getView().onShowData(response);
                    } else {
                        getView().onEmpty();
                    }
                }, throwable -> {
                    Logger.w(throwable);
                    getView().onFail();
                });
    }
}
