package aide;

import io.reactivex.functions.Consumer;

import toast.ToastUtil;

/**
 * Error path of the export started by AiResultFragment.startExport: like the record list's export
 * error handler, it only cancels the visible toast.
 */
public final class ExportFailureHandler implements Consumer {
    public final AiResultFragment owner;

    public ExportFailureHandler(AiResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object error) {
        owner.getClass();
        ToastUtil.cancel();
    }
}
