/*
 * Hosts the background-music tabs: a sliding tab strip over a ViewPager whose pages are held in
 * the fragments and titles lists, which MusicTabPagerAdapter reads. initView restores the last
 * selected tab index from preferences and requests the full music list through an RxJava chain
 * that delivers results to the view model. observeData must create that view model first. Page
 * changes and pausing stop the preview player on every page, and the chosen page index is saved
 * for next time.
 */
package aide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.Observable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.elbeza.write.expert.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClients;
import app.api.BaseResponseMapper;
import app.api.LifecycleDisposables;
import app.base.BaseFragment;
import databinding.MusicTabBinding;
import app.listeners.LiveDataObserver;
import utils.PrefsUtil;
import app.viewmodel.BgMusicListCallback;
import app.viewmodel.WorksViewModel;

public final class MusicTabFragment extends BaseFragment implements MusicOnlineFragment.MusicOnlineClickListener {
	public int selectedPosition = 0;
	public WorksViewModel viewModel;
	public ArrayList titles;
	public ArrayList fragments;
	public static final int DEFAULT_TAB = 0;
	public String bgMusicUrl;
	public MusicShareListener shareListener;

	@Override
	public final void onPause() {
		super.onPause();
		// Stop playing if pausing
		pauseAllPlayers();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			bgMusicUrl = getArguments().getString("bg_music_url");
		}
	}

	@Override
	public final androidx.viewbinding.ViewBinding createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_music_tab, container, false);
		int id = R.id.music_tab;
		SlidingTabLayout musicTab = (SlidingTabLayout) util.Analytics.findChildViewById(id, view);
		if (musicTab == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		}

		id = R.id.music_vp;
		ViewPager musicVp = (ViewPager) util.Analytics.findChildViewById(id, view);
		if (musicVp == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		}
		return new MusicTabBinding((LinearLayout) view, musicTab, musicVp);
	}

	@Override
	public final void initView() {
		// Falls back to tab 0 when no index has been saved yet.
		selectedPosition = PrefsUtil.getInt(activity, DEFAULT_TAB, "selected_music_position");
		titles = new ArrayList<>();
		fragments = new ArrayList<>();
		// Both filter keys are sent with empty values.
		HashMap map = new HashMap(); map.put("bgtype", ""); map.put("bgsubtype", "");
		Observable request = ApiClients.get().bgMusicList(map);
		BaseResponseMapper mapper = new BaseResponseMapper(5);
		// The network call runs on an IO thread, and the mapped result is delivered on the main
		// thread.
		Observable<Object> observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		// The converter from LifecycleDisposables scopes the subscription through AutoDispose.
		AutoDisposeConverter<Object> scope = LifecycleDisposables.from(this);
		// The same view model is passed for both callback arguments.
		BgMusicListCallback callback = new BgMusicListCallback(viewModel, viewModel);
		observable.as(scope).subscribe(callback);
	}

	@Override
	public final void observeData() {
		// Must run before initView, which passes this view model to the request callback.
		viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(WorksViewModel.class);
		viewModel.bgMusicData.observe(this, new ResultObserver(4, this));
		viewModel.errorData.observe(this, new CaseObserver(2, this));
		viewModel.stateData.observe(this, new LiveDataObserver(29, this));
	}

	@Override
	public final void bindListeners() {
		((MusicTabBinding) binding).viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public final void onPageSelected(int i) {
				// Switching pages stops any preview on every page before the index is saved, so a
				// preview from the page left behind does not keep playing.
				pauseAllPlayers();
				PrefsUtil.putInt(activity, i, "selected_music_position");
			}

			@Override
			public final void onPageScrollStateChanged(int state) {
			}
		});
	}

	public final void pauseAllPlayers() {
		// Each entry is cast to MusicOnlineFragment, so the list must hold only those. It must
		// also have been created by initView, because a null list fails here.
		if (fragments.size() > 0) {
			for (int i = 0; i < fragments.size(); i++) {
				MusicOnlineFragment fragment = (MusicOnlineFragment) fragments.get(i);
				fragment.stopPlayback();
			}
		}
	}

	public interface MusicShareListener {
	}

	public void setOnMusicShareClickListener(MusicShareListener listener) {
		this.shareListener = listener;
	}
}
