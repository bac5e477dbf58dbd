/*
 * Animation listener that, when the indicator animation ends or is cancelled, makes the same two
 * static calls on the owner, first with the stored position and then with 0.0F, so both outcomes
 * leave the same state.
 */
package unnamed;

import android.support.design.widget.TabLayout;

public class TabLayoutResetListener extends IndicatorAnimator.ListenerAdapter {
    final TabLayout.a owner;
    final int position;

    public TabLayoutResetListener(TabLayout.a owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(IndicatorAnimator animator) {
        TabLayout.a.a(owner, position);
        TabLayout.a.a(owner, 0.0F);
    }

    @Override
    public void onAnimationCancel(IndicatorAnimator animator) {
        TabLayout.a.a(owner, position);
        TabLayout.a.a(owner, 0.0F);
    }
}
