package aide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.o_2;
import androidx.fragment.app.u_2;

import java.util.ArrayList;

// ViewPager适配器
public final class WorksPagerAdapter extends u_2 {
    public final CreateTabsFragment host;

    public WorksPagerAdapter(CreateTabsFragment createTabsFragment, o_2 fragmentManager) {
        super(fragmentManager);

        this.host = createTabsFragment;
    }

    @Override
    public final Fragment k(int i) {
        // The index is expected to be below c(), which is the size of fragments.
        return (Fragment) this.host.fragments.get(i);
    }

    @Override
    public final int c() {
        ArrayList fragments = this.host.fragments;
        // A null fragments list counts as zero pages. titles must line up with fragments by index.
        if (fragments == null) {
            return 0;
        }
        return fragments.size();
    }

    @Override
    public final CharSequence d(int i) {
        return (CharSequence) this.host.titles.get(i);
    }
}
