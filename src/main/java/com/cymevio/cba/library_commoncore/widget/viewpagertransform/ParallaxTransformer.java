package com.cymevio.cba.library_commoncore.widget.viewpagertransform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Parallax for pages: the views with the given ids move slower than their page, and the page can
 * fade while it moves off centre.
 */
public class ParallaxTransformer implements ViewPager.PageTransformer {
    private final float parallaxFactor;
    private final float minAlpha;
    private final int[] viewIds;
    private final boolean fade;

    /**
     * @param parallaxFactor share of the page's movement the listed views take back (0 none, 0.5
     *                       half speed, 1 they stay put)
     * @param minAlpha       page alpha a whole page width off centre, when fading
     * @param viewIds        ids of the views inside each page that get the parallax
     * @param fade           whether the page fades towards minAlpha as it moves off centre
     */
    public ParallaxTransformer(float parallaxFactor, float minAlpha, int[] viewIds, boolean fade) {
        this.parallaxFactor = parallaxFactor;
        this.minAlpha = minAlpha;
        this.viewIds = viewIds;
        this.fade = fade;
    }

    @Override
    public void transformPage(View page, float position) {
        // position is the page's offset from centre in page widths: -1 left, 0 shown, 1 right.
        float offset = Math.max(-1f, Math.min(1f, position));
        for (int id : viewIds) {
            View view = page.findViewById(id);
            if (view != null) {
                view.setTranslationX(-offset * page.getWidth() * parallaxFactor);
            }
        }
        if (fade) {
            page.setAlpha(minAlpha + (1f - minAlpha) * (1f - Math.abs(offset)));
        }
    }
}
