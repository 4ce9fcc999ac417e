/*
 * Implements ExportFormatDialog.Callback around the owning WorksFragment; it defines no methods of
 * its own.
 */
package aide;

import app.dialog.ExportFormatDialog;

public final class WorksExportCallback implements ExportFormatDialog.Callback {
    public final WorksFragment owner;

    public WorksExportCallback(WorksFragment owner) {
        this.owner = owner;
    }
}
