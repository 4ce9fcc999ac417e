package aide;

import app.base.BaseFragment;

/**
 * The page behind ResultObserver's kind 28, whose Boolean result only closes the loading dialog.
 * No screen hosts it; it has no view or member of its own beyond BaseFragment's.
 */
public final class LoadingFragment extends BaseFragment {
}
