/*
 * Keeps drag state in fields shared by three entry points: the long-click listener starts a drag,
 * onTouchEvent moves the hover image and drives swaps and edge scrolling, and the scroll listener
 * rechecks neighbours and completes a deferred drop. Each move calls handleCellSwitch and then
 * handleMobileCellScroll. A drag ends in touchEventsEnded or touchEventsCancelled, which lead to
 * dropHoverCell. dispatchDraw paints the hover image for as long as mHoverCell is set.
 */
package com.soltalia.videoapp.dragdrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.soltalia.videoapp.item.VideoItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A ListView whose rows can be reordered by dragging: a long press lifts the row as an image that
 * follows the finger, and the row is swapped with its neighbour whenever the image passes it.
 * Rows are followed through the adapter's item ids, which must stay with their items. The list
 * given to setVideoList must be the adapter's own list, because the swaps are made in it.
 */
public class DynamicListView extends ListView {

    /**
     * Edge scroll step in density-independent pixels; init turns it into pixels, so at a density
     * of 2 each smoothScrollBy call moves 30 px.
     */
    private static final int SMOOTH_SCROLL_AMOUNT_AT_EDGE = 15;
    private static final int INVALID_ID = -1;
    private static final int INVALID_POINTER_ID = -1;

    private ArrayList<VideoItem> mVideoList;

    /**
     * The hover top is the original top plus mTotalOffset plus the travel since mDownY; after each
     * swap mDownY moves to the last Y and the travel is added to mTotalOffset.
     */
    private int mLastEventY = -1;
    private int mDownY = -1;
    private int mTotalOffset = 0;

    private boolean mCellIsMobile = false;
    private boolean mIsMobileScrolling = false;
    /**
     * Set when the finger lifts during a scroll; the drop is then finished from
     * onScrollStateChanged once the list is idle.
     */
    private boolean mIsWaitingForScrollFinish = false;
    private int mSmoothScrollAmountAtEdge = 0;
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;

    /**
     * Ids of the dragged item and of the items just above and below it, looked up again after
     * every swap.
     */
    private long mAboveItemId = INVALID_ID;
    private long mMobileItemId = INVALID_ID;
    private long mBelowItemId = INVALID_ID;

    private BitmapDrawable mHoverCell;
    private Rect mHoverCellCurrentBounds;
    private Rect mHoverCellOriginalBounds;

    private int mActivePointerId = INVALID_POINTER_ID;

    public DynamicListView(Context context) {
        super(context);
        init(context);
    }

    public DynamicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DynamicListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOnItemLongClickListener(mOnItemLongClickListener);
        setOnScrollListener(mScrollListener);
        mSmoothScrollAmountAtEdge = (int) (SMOOTH_SCROLL_AMOUNT_AT_EDGE * context.getResources().getDisplayMetrics().density);
    }

    public void setVideoList(ArrayList<VideoItem> videoList) {
        mVideoList = videoList;
    }

    private OnItemLongClickListener mOnItemLongClickListener = new OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            mTotalOffset = 0;
            // The item is followed by id rather than position, since positions change with each
            // swap; mDownY was already set by the ACTION_DOWN of this same touch.
            mMobileItemId = getAdapter().getItemId(position);
            mHoverCell = getAndAddHoverView(view);
            view.setVisibility(INVISIBLE);
            mCellIsMobile = true;
            updateNeighborViewsForID(mMobileItemId);
            return true;
        }
    };

    /**
     * Draws the row into a bitmap that is painted above the list while it is dragged.
     */
    private BitmapDrawable getAndAddHoverView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        // getLeft and getTop are relative to the list, so the bounds share the space dispatchDraw
        // paints in.
        mHoverCellOriginalBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        mHoverCellCurrentBounds = new Rect(mHoverCellOriginalBounds);
        drawable.setBounds(mHoverCellCurrentBounds);
        return drawable;
    }

    private void updateNeighborViewsForID(long itemId) {
        int position = getPositionForID(itemId);
        // At the first or last row, one neighbour becomes INVALID_ID.
        mAboveItemId = getItemIdAt(position - 1);
        mBelowItemId = getItemIdAt(position + 1);
    }

    private long getItemIdAt(int position) {
        if (position < 0 || position >= getAdapter().getCount()) {
            return INVALID_ID;
        }
        return getAdapter().getItemId(position);
    }

    private View getViewForID(long itemId) {
        int firstVisiblePosition = getFirstVisiblePosition();
        // Child i shows adapter position firstVisiblePosition plus i, so only attached rows are
        // searched and an item scrolled out of sight gives null.
        for (int i = 0; i < getChildCount(); i++) {
            if (getItemIdAt(firstVisiblePosition + i) == itemId) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private int getPositionForID(long itemId) {
        View view = getViewForID(itemId);
        return view == null ? -1 : getPositionForView(view);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHoverCell != null) {
            mHoverCell.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each press records its start Y and pointer and still reaches super, so normal
                // clicks and long presses keep working.
                mDownY = (int) event.getY();
                mActivePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mActivePointerId == INVALID_POINTER_ID) {
                    break;
                }
                int pointerIndex = event.findPointerIndex(mActivePointerId);
                mLastEventY = (int) event.getY(pointerIndex);
                int deltaY = mLastEventY - mDownY;

                if (mCellIsMobile) {
                    // Example: a row lifted at top 200, with the finger pressed at 300 and now at
                    // 380, gives a hover top of 280.
                    mHoverCellCurrentBounds.offsetTo(mHoverCellOriginalBounds.left, mHoverCellOriginalBounds.top + deltaY + mTotalOffset);
                    mHoverCell.setBounds(mHoverCellCurrentBounds);
                    invalidate();

                    handleCellSwitch();

                    mIsMobileScrolling = false;
                    handleMobileCellScroll();
                    // super is skipped while dragging, so the list never scrolls with the finger;
                    // it scrolls only through the edge check.
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                touchEventsEnded();
                break;
            case MotionEvent.ACTION_CANCEL:
                touchEventsCancelled();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerId(event.getActionIndex()) == mActivePointerId) {
                    touchEventsEnded();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Swaps the dragged item with the neighbour the hover image has passed, in the shared list,
     * and follows the item's new neighbours.
     */
    private void handleCellSwitch() {
        final int deltaY = mLastEventY - mDownY;
        int deltaYTotal = mHoverCellOriginalBounds.top + mTotalOffset + deltaY;

        View belowView = getViewForID(mBelowItemId);
        View mobileView = getViewForID(mMobileItemId);
        View aboveView = getViewForID(mAboveItemId);

        // The image swaps down once its top passes the top of the row below, and up once it rises
        // above the top of the row above; a below row at 260 and a hover top of 261 swap down.
        boolean isBelow = belowView != null && deltaYTotal > belowView.getTop();
        boolean isAbove = aboveView != null && deltaYTotal < aboveView.getTop();

        if (isBelow || isAbove) {
            View switchView = isBelow ? belowView : aboveView;
            // With the dragged row off screen no swap is made; only its neighbours are looked up
            // again.
            if (mobileView == null) {
                updateNeighborViewsForID(mMobileItemId);
                return;
            }

            // The two rows' adapter positions index mVideoList directly, and the refresh then
            // redraws the rows from the swapped list.
            Collections.swap(mVideoList, getPositionForView(mobileView), getPositionForView(switchView));
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();

            // Rebase on the current Y: with original top 200, offset 0, down 300 and last 380, the
            // swap leaves mDownY 380 and mTotalOffset 80, so a move to 400 gives 200 + 80 + 20 =
            // 300, with no jump.
            mDownY = mLastEventY;
            mTotalOffset += deltaY;

            // Rows keep their places after the refresh while the items move, so the row now
            // showing the dragged item is the one to hide.
            mobileView.setVisibility(VISIBLE);
            switchView.setVisibility(INVISIBLE);

            updateNeighborViewsForID(mMobileItemId);
        }
    }

    private void touchEventsEnded() {
        // A waiting drop passes here twice: first on the lift during a scroll, then from
        // onScrollStateChanged at idle, when only mIsWaitingForScrollFinish is still set.
        if (mCellIsMobile || mIsWaitingForScrollFinish) {
            mCellIsMobile = false;
            mIsWaitingForScrollFinish = false;
            mIsMobileScrolling = false;
            mActivePointerId = INVALID_POINTER_ID;

            // The drop waits until a running scroll has stopped.
            if (mScrollState != OnScrollListener.SCROLL_STATE_IDLE) {
                mIsWaitingForScrollFinish = true;
                return;
            }
            dropHoverCell();
        } else {
            touchEventsCancelled();
        }
    }

    private void touchEventsCancelled() {
        if (mCellIsMobile) {
            dropHoverCell();
        }
        mCellIsMobile = false;
        mIsMobileScrolling = false;
        mActivePointerId = INVALID_POINTER_ID;
    }

    private void dropHoverCell() {
        // Shows again the row now holding the item, if it is on screen, then clears the ids and
        // the image so dispatchDraw stops painting it.
        View mobileView = getViewForID(mMobileItemId);
        if (mobileView != null) {
            mobileView.setVisibility(VISIBLE);
        }
        mAboveItemId = INVALID_ID;
        mMobileItemId = INVALID_ID;
        mBelowItemId = INVALID_ID;
        mHoverCell = null;
        invalidate();
    }

    /**
     * Scrolls the list while the hover image touches its top or bottom edge.
     */
    private void handleMobileCellScroll() {
        // The result is kept so that onScrollStateChanged can check the edge again once a scroll
        // settles.
        mIsMobileScrolling = handleMobileCellScroll(mHoverCellCurrentBounds);
    }

    private boolean handleMobileCellScroll(Rect rect) {
        int offset = computeVerticalScrollOffset();
        int height = getHeight();
        int extent = computeVerticalScrollExtent();
        int range = computeVerticalScrollRange();

        // Scroll up while the image's top is at or above the list's top and the list is not at its
        // start.
        if (rect.top <= 0 && offset > 0) {
            smoothScrollBy(-mSmoothScrollAmountAtEdge, 0);
            return true;
        }
        // Scroll down while the image's bottom is at or below the list's bottom and more content
        // lies below; with height 800, an image from 750 to 850 scrolls down.
        if (rect.top + rect.height() >= height && (offset + extent) < range) {
            smoothScrollBy(mSmoothScrollAmountAtEdge, 0);
            return true;
        }
        return false;
    }

    private OnScrollListener mScrollListener = new OnScrollListener() {

        private int mPreviousFirstVisibleItem = -1;
        private int mPreviousVisibleItemCount = -1;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // When rows scroll in or out under the hover image, its neighbours change.
            if (mCellIsMobile && mMobileItemId != INVALID_ID
                    && (firstVisibleItem != mPreviousFirstVisibleItem
                    || firstVisibleItem + visibleItemCount != mPreviousFirstVisibleItem + mPreviousVisibleItemCount)) {
                // Neighbours are taken again and the switch test rerun, because rows moved under
                // the image while the finger stayed still.
                updateNeighborViewsForID(mMobileItemId);
                handleCellSwitch();
            }
            mPreviousFirstVisibleItem = firstVisibleItem;
            mPreviousVisibleItemCount = visibleItemCount;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            mScrollState = scrollState;
            if (scrollState == SCROLL_STATE_IDLE) {
                if (mCellIsMobile && mIsMobileScrolling) {
                    // Each idle state checks the edge again, so edge scrolling goes on step by
                    // step while the image stays at the edge without new moves.
                    handleMobileCellScroll();
                } else if (mIsWaitingForScrollFinish) {
                    touchEventsEnded();
                }
            }
        }
    };
}
