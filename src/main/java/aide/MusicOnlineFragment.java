/*
 * Lists background music tracks passed in as JSON arguments and previews them with one shared
 * MediaPlayer. onCreate reads the JSON and the current track URL. initView creates the player and
 * the adapter and fills the list. bindListeners, which needs both, wires the player callbacks and
 * child-click handling. playingPosition marks the row being previewed: onPrepared starts playback
 * and marks that row, while onCompletion, stopPlayback, onPause and onDestroy return the rows and
 * the player to a stopped state.
 */
package aide;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import databinding.MusicOnlineBinding;
import app.listeners.ViewEventDispatcher;

import com.google.gson.Gson;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.BgMusicBean;
import com.elbeza.write.expert.mvvm.view.adapter.MusicOnlineAdapter;

import java.util.ArrayList;
import java.util.List;

public final class MusicOnlineFragment extends BaseFragment implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
	public List<BgMusicBean> musics = new ArrayList<>();
	public String musicsJson;
	public String bgMusicUrl;
	public MediaPlayer mediaPlayer;
	public MusicOnlineAdapter musicAdapter;
	/**
	 * -1 means no row is playing; onPrepared and onCompletion change nothing while it is -1.
	 */
	public int playingPosition = -1;
	public View emptyView;
	public MusicOnlineClickListener clickListener;

	@Override
	public final void onDestroy() {
		// The player is released and set to null before super.onDestroy(), so later null checks skip a
		// released player.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Stop playing if pausing
		stopPlayback();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When getArguments() is null, musicsJson and bgMusicUrl stay null and the list stays empty.
		if (getArguments() != null) {
			musicsJson = getArguments().getString("musics_str");
			bgMusicUrl = getArguments().getString("bg_music_url");
		}
	}

	@Override
	public final androidx.viewbinding.ViewBinding createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_music_online, container, false);
		int id = R.id.music_rv;
		// The binding is built by hand: if the layout lacks music_rv, creation fails with an
		// exception naming the missing resource.
		RecyclerView musicRv = (RecyclerView) util.Analytics.findChildViewById(id, view);
		if (musicRv == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		}
		return new MusicOnlineBinding((LinearLayout) view, musicRv);
	}

	@Override
	public final void initView() {
		// 初始化播放器
		setupMediaPlayer();

		((MusicOnlineBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		((MusicOnlineBinding) binding).recyclerView.setHasFixedSize(true);
		emptyView = LayoutInflater.from(activity).inflate(R.layout.recycler_menu_empty_view,
				((MusicOnlineBinding) binding).recyclerView, false);
		musicAdapter = new MusicOnlineAdapter();
		musicAdapter.setEmptyView(emptyView);
		((MusicOnlineBinding) binding).recyclerView.setAdapter(musicAdapter);
		if (!TextUtils.isEmpty(musicsJson)) {
			Gson gson = new Gson();
			// Gson needs the TypeToken subclass to keep the list's element type at runtime;
			// without it the items would not be parsed as BgMusicBean.
			musics = gson.fromJson(musicsJson, new MusicListType().b);
			if (musics != null && musics.size() > 0) {
				// An empty or null parse result leaves the adapter unfilled, so the empty view
				// stays visible.
				musicAdapter.currentUrl = bgMusicUrl;
				musicAdapter.setNewInstance(musics);
			}
		}
	}

	@Override
	public final void observeData() {

	}

	@Override
	public final void bindListeners() {
		// Requires initView to have run first, because both the player and the adapter are created
		// there.
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		musicAdapter.addChildClickViewIds(R.id.tv_use, R.id.iv_play,
				R.id.tv_not_use);
		musicAdapter.setOnItemChildClickListener(new ViewEventDispatcher(14, this));
	}

	public final void setupMediaPlayer() {
		// An existing player is reused, so calling this again only reapplies full volume, looping
		// off and screen-on.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		mediaPlayer.setVolume(1, 1);
		mediaPlayer.setLooping(false);
		mediaPlayer.setScreenOnWhilePlaying(true);
	}

	public final void stopPlayback() {
		// The position is cleared even when nothing is playing, so a late onPrepared for the old
		// row will not start it.
		playingPosition = -1;
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			// reset returns the player to its idle state so a new data source can be set for the
			// next preview.
			mediaPlayer.reset();
			if (musics != null && musics.size() > 0) {
				for (int i = 0; i < musics.size(); i++) {
					// Every row goes back to status 0, not only the one that was playing, and the
					// list is redrawn once.
					musics.get(i).setPlayStatus(0);
				}
				musicAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		// The size check keeps get within range; with playingPosition at -1 nothing changes.
		if (musics != null && musics.size() > 0 && playingPosition < musics.size()) {
			if (playingPosition != -1) {
				musics.get(playingPosition).setPlayStatus(0);
				musicAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		if (musics != null && musics.size() > 0 && playingPosition < musics.size()) {
			if (playingPosition != -1) {
				// Playback starts only once the player reports it is prepared; the row then gets
				// status 2 and the list is redrawn.
				mediaPlayer.start();
				musics.get(playingPosition).setPlayStatus(2);
				musicAdapter.notifyDataSetChanged();
			}
		}
	}

	static class MusicListType extends typetoken.TypeToken<ArrayList<BgMusicBean>> {
		public MusicListType() {
		}
	}

	public interface MusicOnlineClickListener {
	}

	public void setOnMusicOnlineClickListener(MusicOnlineClickListener listener) {
		this.clickListener = listener;
	}
}
