/*
 * Carries the record list and the chosen work's id and name into the more-actions dialog's
 * callback; the constructor only stores them.
 */
package aide;

import app.dialog.RecordActionsFragment;

public final class MoreActionListener implements RecordActionsFragment.OnMoreClickListener {
    public final RecordListFragment owner;
    public final String workId;
    public final String workName;

    public MoreActionListener(RecordListFragment owner, String workId, String workName) {
        this.owner = owner;
        this.workId = workId;
        this.workName = workName;
    }
}
