/*
 * Scroll handler for PersonalPageActivity's list. It keeps the image loader's pause-on-scroll
 * behaviour by calling the superclass last. Once the first row leaves the top, it swaps the back
 * and info buttons for the bottom bar. It shows or hides the title bar by comparing the current
 * position with a reference position stored every fifth event. When scrolling stops at the last
 * row, it starts a PersonalPageLoadMoreTask for the current tab. It also reads isLoaded, which the
 * animation listeners keep true while an animation runs.
 */
package com.alnoto.cloudshopping.ui.home;

import android.view.View;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

class PersonalPageScrollListener extends PauseOnScrollListener
{
    final PersonalPageActivity owner;

    PersonalPageScrollListener(PersonalPageActivity owner, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling)
    {
        super(imageLoader, pauseOnScroll, pauseOnFling);
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // 8 is View.GONE and 0 is View.VISIBLE.
        if (firstVisibleItem >= 1)
        {
            owner.backButton.setVisibility(8);
            owner.infoButton.setVisibility(8);
            owner.bottomBar.setVisibility(0);
            // Direction tracking starts only from position 2, so rows 0 and 1 never move the title
            // bar.
            if (firstVisibleItem >= 2)
            {
                View firstChild = view.getChildAt(0);
                int top;
                if (firstChild != null)
                    top = firstChild.getTop();
                else
                    top = 0;
                // pageGoods counts the scroll events since the reference position was last stored.
                owner.pageGoods = (1 + owner.pageGoods);
                // Scroll direction since the last remembered position: 1 = towards the top, 2 = towards the bottom, 0 = unchanged
                if (firstVisibleItem > owner.pagePosts)
                    owner.pageShares = 2;
                else if (firstVisibleItem < owner.pagePosts)
                    owner.pageShares = 1;
                else if (top > owner.pageExtra)
                    owner.pageShares = 1;
                else if (top < owner.pageExtra)
                    owner.pageShares = 2;
                else
                    owner.pageShares = 0;
                // needsRefresh is true just after the list was back at the top; the first event
                // after that resets pageIndex and skips showing or hiding the bar.
                if (owner.needsRefresh)
                    owner.pageIndex = 0;
                switch (owner.pageShares)
                {
                case 1:
                    // A show is requested only when bottomMargin is non-zero, and a hide only when
                    // it is zero, so neither call repeats while the margin already matches; both
                    // also wait while isLoaded is true.
                    if ((owner.titleBarParams.bottomMargin != 0) && (!owner.isLoaded))
                    {
                        owner.pageIndex = (1 + owner.pageIndex);
                        if (!this.owner.needsRefresh)
                            owner.showTitleBar();
                    }
                    break;
                case 2:
                    if ((owner.titleBarParams.bottomMargin == 0) && (!owner.isLoaded))
                    {
                        owner.pageIndex = (1 + owner.pageIndex);
                        if (!this.owner.needsRefresh)
                            owner.hideTitleBar();
                    }
                    break;
                default:
                    break;
                }
                // Remember the reference position every fifth scroll event
                if (owner.pageGoods % 5 == 0)
                {
                    // For example, after events 1 to 4 only the counter grows; on the fifth it is
                    // reset to 0, and firstVisibleItem and the first child's top become the new
                    // reference.
                    owner.pageGoods = 0;
                    owner.pagePosts = firstVisibleItem;
                    owner.pageExtra = top;
                }
                this.owner.needsRefresh = false;
            }
        }
        else
        {
            // Back at the top, the title bar is hidden and its margin zeroed, and needsRefresh
            // marks that the next scroll away from the top starts fresh.
            owner.backButton.setVisibility(0);
            owner.infoButton.setVisibility(0);
            owner.bottomBar.setVisibility(8);
            owner.titleBar.setVisibility(8);
            owner.titleBarParams.bottomMargin = 0;
            this.owner.needsRefresh = true;
        }
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Scroll state 0 is idle; with 30 rows, the last visible position must be 29.
        if ((scrollState == 0) && (view.getLastVisiblePosition() == -1 + view.getCount()))
        {
            switch (owner.initialTab)
            {
            case 0:
                // The per-tab loading flag is set before the task starts, so further idle events
                // at the end do not start a second task for the same tab.
                if (!this.owner.loadingGoods)
                {
                    this.owner.loadingGoods = true;
                    new PersonalPageLoadMoreTask(this.owner, 0).execute(new Void[0]);
                }
                break;
            case 1:
                if (!this.owner.loadingShares)
                {
                    this.owner.loadingShares = true;
                    new PersonalPageLoadMoreTask(this.owner, 1).execute(new Void[0]);
                }
                break;
            case 2:
                if (!this.owner.loadingPosts)
                {
                    this.owner.loadingPosts = true;
                    new PersonalPageLoadMoreTask(this.owner, 2).execute(new Void[0]);
                }
                break;
            default:
                break;
            }
        }
        super.onScrollStateChanged(view, scrollState);
    }
}
