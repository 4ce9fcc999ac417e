/*
 * Drives audio playback from the import list and fills that list once loading finishes. A tap on a
 * row's play control toggles playback of that row's file through the fragment's MediaPlayer and
 * keeps at most one row marked as playing. accept receives a Boolean load result, hides the
 * progress view and, on success, hands the fragment's audioFiles to its adapter. Both paths read
 * and write state held on the ImportAudioFragment passed in.
 */
package aide;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.AudioFileBean;

import java.io.IOException;

import io.reactivex.functions.Consumer;
import databinding.FragmentImportAudioBinding;

public final class AudioClickListener implements OnItemChildClickListener, Consumer {
    public final ImportAudioFragment type;

    public AudioClickListener(ImportAudioFragment type) {
        this.type = type;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ImportAudioFragment fragment = this.type;
        // The tap is ignored when the list is empty or the position is out of range, e.g. position
        // 3 in a two-item list.
        if (fragment.audioFiles.size() != 0 && position >= 0 && position < fragment.audioFiles.size()) {
            fragment.currentBean = (AudioFileBean)adapter.getData().get(position);
            if (view.getId() == R.id.audioOpCLick) {
                String filePath = fragment.currentBean.getFilePath();
                // A non-zero status means this row is already playing, so a second tap stops it
                // instead of restarting it.
                if (fragment.currentBean.getPlayStatus() != 0) {
                    fragment.stopPlayback();
                } else {
                    // Marks the tapped bean with status 1 and every other bean with 0, so at most
                    // one row shows as playing; playingIndex records where the tapped bean sits.
                    for(int index = 0; index < fragment.audioFiles.size(); ++index) {
                        AudioFileBean bean = (AudioFileBean)fragment.audioFiles.get(index);
                        if (fragment.currentBean.equals(bean)) {
                            fragment.playingIndex = index;
                            bean.setPlayStatus(1);
                        } else {
                            bean.setPlayStatus(0);
                        }
                    }

                    try {
                        if (fragment.mediaPlayer == null) {
                            fragment.setupMediaPlayer();
                        }

                        // reset returns the player to its idle state, which setDataSource
                        // requires; prepareAsync then prepares the file without blocking the main
                        // thread.
                        fragment.mediaPlayer.reset();
                        fragment.mediaPlayer.setDataSource(filePath);
                        fragment.mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Rolls the row back to not playing when the file cannot be opened.
                        fragment.currentBean.setPlayStatus(0);
                    }
                }

                // Redraws every row, because the loop above may have changed the status of several
                // of them.
                fragment.audioAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public final void accept(Object value) {
        ImportAudioFragment fragment = this.type;
        Boolean loaded = (Boolean)value;
        ((FragmentImportAudioBinding)fragment.binding).progressView.setVisibility(8);
        // The progress view is hidden in both cases; on false the list contents are left
        // unchanged.
        if (loaded) {
            fragment.audioAdapter.setNewInstance(fragment.audioFiles);
        }
    }
}
