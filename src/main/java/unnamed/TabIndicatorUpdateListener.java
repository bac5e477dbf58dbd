/*
 * Update callback that, on each animator update, reads animator.f() and passes it with the stored
 * start and end values to d.a, once for the left pair and once for the right. It then hands both
 * results, with the tab layout, to TabLayout.a.a.
 */
package unnamed;

import android.support.design.widget.TabLayout;

public class TabIndicatorUpdateListener implements be.c {

    final TabLayout.a tabLayout;
    final int startLeft;
    final int endLeft;
    final int startRight;
    final int endRight;

    public TabIndicatorUpdateListener(TabLayout.a tabLayout, int startLeft, int endLeft, int startRight, int endRight) {
        this.tabLayout = tabLayout;
        this.startLeft = startLeft;
        this.endLeft = endLeft;
        this.startRight = startRight;
        this.endRight = endRight;
    }

    @Override
    public void a(be animator) {
        final float fraction = animator.f();
        TabLayout.a.a(
                tabLayout,
                d.a(
                        startLeft, endLeft, fraction),
                d.a(
                        startRight, endRight, fraction));
    }
}
