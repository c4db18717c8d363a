/*
 * Stand-in for the android-wheel widget (kankan.wheel.widget.WheelView): a vertical wheel that
 * draws its adapter's item views, the current item centred between two lines, and moves item by
 * item as the person drags it. Every change of the current item, by drag or by setCurrentItem, is
 * reported to the changing listeners.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Unlike the android-wheel WheelView, this stub has no fling or scroll animation, no cyclic mode
 * and no scrolling or clicking listeners, and it draws two plain lines instead of the centre
 * drawable and edge shadows.
 */
public class WheelView extends View {
    /**
     * Fixed at five here; the library's wheel lets setVisibleItems change this count.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private View itemView;
    private int itemHeight;
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /** Shows the adapter's items; the current item is kept, within the new item count. */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // No data-set observer is registered here, so later changes to the adapter's data do not
        // redraw the wheel as they do in the library.
        this.viewAdapter = viewAdapter;
        itemView = null;
        itemHeight = 0;
        currentItem = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Moves to the item, kept within the item count; the move is immediate. */
    public void setCurrentItem(int index, boolean animated) {
        // The animated flag is ignored: the library scrolls to the item when it is true, while
        // this stub always jumps.
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // An out-of-range index is clamped to the nearest end here; the library's non-cyclic wheel
        // leaves the current item unchanged for such an index.
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            dragOffset = 0;
            changeCurrentItem(index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private void changeCurrentItem(int index) {
        int oldValue = currentItem;
        currentItem = index;
        invalidate();
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, index);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private View getItemView(int index) {
        itemView = viewAdapter.getItem(index, itemView, null);
        if (itemView.getLayoutParams() == null) {
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return itemView;
    }

    private int getItemHeight() {
        if (itemHeight == 0 && getItemsCount() > 0) {
            View view = getItemView(0);
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = view.getMeasuredHeight();
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int height = getItemHeight();
        if (count == 0 || height == 0) {
            return;
        }
        int width = getWidth();
        int centreTop = (getHeight() - height) / 2;
        int reach = VISIBLE_ITEMS / 2 + 1;
        int from = Math.max(0, currentItem - reach);
        int to = Math.min(count - 1, currentItem + reach);
        for (int i = from; i <= to; i++) {
            View view = getItemView(i);
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
            canvas.save();
            canvas.translate(0, centreTop + (i - currentItem) * height + dragOffset);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centreTop, width, centreTop, linePaint);
        canvas.drawLine(0, centreTop + height, width, centreTop + height, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0 || getItemHeight() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragBy(event.getY() - lastY);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps straight back to the centred item, with no fling or justifying
                // scroll as in the library.
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Dragging down brings earlier items to the centre, dragging up later ones. */
    private void dragBy(float dy) {
        float half = getItemHeight() / 2f;
        dragOffset += dy;
        while (dragOffset > half && currentItem > 0) {
            dragOffset -= getItemHeight();
            changeCurrentItem(currentItem - 1);
        }
        while (dragOffset < -half && currentItem < getItemsCount() - 1) {
            dragOffset += getItemHeight();
            changeCurrentItem(currentItem + 1);
        }
        dragOffset = Math.max(-half, Math.min(dragOffset, half));
        invalidate();
    }
}
