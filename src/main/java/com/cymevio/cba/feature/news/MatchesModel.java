/*
 * An Epoxy model that shows a row of match cards, one inflated view per ScheduleData. Callers set
 * a Context and the match list through setContext and setData before binding. bind clears the
 * holder's container and streams the list to the main thread, where createItemView builds each
 * card and a tap opens the match route through ARouter. Card layout and width depend on how many
 * matches there are, and card text depends on the match state: scores for finished or live games,
 * times for upcoming or delayed ones. The holder keeps the last card stream's Disposable so a
 * rebind can cancel it.
 */
package com.cymevio.cba.feature.news;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyHolder;
import com.cymevio.cba.library_commoncore.imageloader.ImageLoader;
import com.cymevio.cba.library_commoncore.util.DensityUtil;
import com.cymevio.cba.library_commoncore.util.TimeHelper;
import com.cymevio.cba.manager.Global;
import com.cymevio.cba.model.data.ScheduleData;
import com.cymevio.cba.util.CBAStringUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MatchesModel extends EpoxyModelWithHolder<MatchesModel.MatchesHolder> {
    private Context context;
    private List<ScheduleData> matches;
    /**
     * One instance is reused for every card in a bind: createItemView sets its width and hands the
     * same object to each card, so all cards in a row share the width picked for that match count.
     */
    private LinearLayout.LayoutParams layoutParams;

    public MatchesModel setContext(Context context) {
        this.context = context;
        return this;
    }

    public MatchesModel setData(List<ScheduleData> matchList) {
        // A null or empty list leaves the previously set matches in place.
        if (matchList != null && matchList.size() != 0) {
            if (matches != null) {
                matches = null;
            } else {
                matches = new ArrayList<>();
            }
            matches = matchList;
        }
        return this;
    }

    @Override
    protected MatchesHolder createNewHolder() {
        return new MatchesHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_news_matches;
    }

    @Override
    public void bind(final MatchesHolder holder) {
        super.bind(holder);
        // Views are rebuilt on every bind, so old match cards must be removed first or they would
        // pile up in the reused holder; cards an earlier bind has yet to add are dropped too.
        if (holder.cards != null) {
            holder.cards.dispose();
        }
        holder.matchLayout.removeAllViews();
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Read once per bind and passed to every card, since each card width is derived from it.
        final int screenWidth = DensityUtil.getMobileWidth(context);
        // fromIterable emits synchronously, but observeOn posts each card to the main looper, so
        // cards are added after bind returns; matches.size() is the full count, so every card in
        // this bind gets the same layout style.
        holder.cards = Observable.fromIterable(matches)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ScheduleData>() {
                    @Override
                    public void accept(final ScheduleData match) throws Exception {
                        View itemView = createItemView(match, matches.size(), screenWidth);
                        if (itemView != null) {
                            holder.matchLayout.addView(itemView);
                            // The match, its id and its matchStatus under the key position go to
                            // the match route; greenChannel skips ARouter interceptors for this
                            // navigation.
                            itemView.setOnClickListener(view -> {
                                ARouter.getInstance().build("/data/match")
                                        .withSerializable("data", match)
                                        .withString("id", match.id)
                                        .withInt("position", match.matchStatus)
                                        .greenChannel()
                                        .navigation();
                            });
                        }

                    }
                }, throwable -> {

                });

    }

    /**
     * Returns null for a null match or a non-positive count, and bind then adds nothing for that
     * entry.
     */
    private View createItemView(ScheduleData match, int matchesSize, int screenSize) {
        View ret = null;
        if (match == null || matchesSize <= 0) {
            return ret;
        }
        // Example with a 1080-pixel screen: one match is 1080 wide, two are 540 each, and three or
        // more are 490 each (540 minus 50) in the third layout style.
        switch (matchesSize) {
            case 1:
                ret = LayoutInflater.from(context)
                        .inflate(R.layout.item_matchinfo_style_one, null);
                layoutParams.width = screenSize;
                break;
            case 2:
                ret = LayoutInflater.from(context)
                        .inflate(R.layout.item_matchinfo_style_two, null);
                layoutParams.width = screenSize / 2;
                break;
            default:
                ret = LayoutInflater.from(context)
                        .inflate(R.layout.item_matchinfo_style_three, null);
                layoutParams.width = (screenSize / 2) - 50;
                break;
        }
        ret.setLayoutParams(layoutParams);
        TextView matchStartTime = ret.findViewById(R.id.matchStartTimeTv);
        TextView matchType = ret.findViewById(R.id.matchTypeTv);
        TextView matchInGameTime = ret.findViewById(R.id.matchInGameTimeTv);
        TextView leftClubName = ret.findViewById(R.id.leftClubTv);
        TextView rightClubName = ret.findViewById(R.id.rightClubTv);
        TextView score = ret.findViewById(R.id.scoreTv);
        ImageView leftLogo = ret.findViewById(R.id.leftLogoIv);
        ImageView rightLogo = ret.findViewById(R.id.rightLogoIv);

        // Finished and live games show the score; a finished game can add a highlights label,
        // while a live game shows its remaining quarter time and section in cba_red.
        if (match.matchStatus == Global.MatchState.END.getmValue() || match.matchStatus == Global.
                MatchState.PLAYING.getmValue()) {
            score.setText(String.format(context.getString(R.string.score_board),
                    "" + match.homeScore, "" + match.guestScore));
            if (match.matchStatus == Global.MatchState.END.getmValue()) {
                matchInGameTime.setText(CBAStringUtil.getSectionName(-1));
                String hightLights = context.getString(R.string.highlights);
                if (match.isHighlights) {
                    SpannableString spannableString = new SpannableString(hightLights);
                    // The span recolors the label cba_red without an underline; LinkMovementMethod
                    // is set below so a ClickableSpan in a TextView receives touches.
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(context.getResources().getColor(R.color.cba_red));
                            ds.setUnderlineText(false);
                        }
                    }, 0, hightLights.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    matchStartTime.setText(spannableString);
                    matchStartTime.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    matchStartTime.setText("");
                }
            } else {
                try {
                    // current_quarter_left is scaled by 1000 before formatting, so 125 becomes
                    // 125000; if formatting throws, the time fields keep their inflated text.
                    matchInGameTime.setText(TimeHelper.getFormattedTimeForMinute(match.current_quarter_left * 1000));
                    matchStartTime.setText(CBAStringUtil.getSectionName(match.section));
                    matchInGameTime.setTextColor(context.getResources().getColor(R.color.cba_red));
                    matchStartTime.setTextColor(context.getResources().getColor(R.color.cba_red));
                } catch (Exception e) {

                }

            }
        } else if (match.matchStatus == Global.MatchState.UNSTART.getmValue() || match.matchStatus
                == Global.MatchState.DELAYED.getmValue()) {
            // Upcoming and delayed games show the vs label, the match hour, and a start text
            // computed from TimeHelper's current time and matchTime.
            score.setText("" + context.getString(R.string.vs));
            try {
                matchInGameTime.setText(TimeHelper.getFormattedTimeForHour(match.matchTime));
                matchStartTime.setText(TimeHelper.getMatchTime(TimeHelper.getChinaCurrentTimeMili
                        (), match.matchTime));
            } catch (Exception e) {

            }
        }

        // Null or empty league and club names are shown as empty text, and a logo is loaded only
        // when its URL is non-empty.
        matchType.setText(!TextUtils.isEmpty(match.leagueTypeName) ? match.leagueTypeName : "");

        leftClubName.setText(!TextUtils.isEmpty(match.home_club_abbr) ? match.home_club_abbr : "");
        rightClubName.setText(!TextUtils.isEmpty(match.guest_club_abbr) ? match.guest_club_abbr : "");


        if (!TextUtils.isEmpty(match.home_club_logo)) {
            ImageLoader.getInstance().load(match.home_club_logo).into(leftLogo);
        }

        if (!TextUtils.isEmpty(match.guest_club_logo)) {
            ImageLoader.getInstance().load(match.guest_club_logo).into(rightLogo);
        }

        return ret;
    }

    /**
     * Holds the card container and the Disposable of the card stream started by the latest bind.
     */
    static class MatchesHolder extends NsgEpoxyHolder {
        @BindView(R.id.matchesLayout)
        LinearLayout matchLayout;
        Disposable cards;
    }
}
