package aide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.o_2;
import androidx.fragment.app.u_2;

/**
 * Reads the owner's lists live. fragments and titles must keep the same length and order.
 */
public final class MusicTabPagerAdapter extends u_2 {
    public final MusicTabFragment owner;

    public MusicTabPagerAdapter(MusicTabFragment fragment, o_2 fm) {
        super(fm);
        this.owner = fragment;
    }

    @Override
    public final Fragment k(int position) {
        return (Fragment) owner.fragments.get(position);
    }

    @Override
    public final int c() {
        // A null fragments list counts as zero pages.
        return owner.fragments == null ? 0 : owner.fragments.size();
    }

    @Override
    public final CharSequence d(int position) {
        return (CharSequence) owner.titles.get(position);
    }
}
