/*
 * Screen that turns the text of a chosen document into an article. onActivityResult receives the
 * chosen file as JSON and shows its name and formatted date. extractText reads a file on an IO
 * thread through TextExtractTask, then opens CreateResultActivity with the text. The loading toast
 * is dismissed in onNext, onError and onComplete. The stored Disposable is disposed in onDestroy
 * so that a late result is not delivered.
 */
package aide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.TxtFileBean;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;

import app.base.BaseFragment;
import app.base.ClickDispatcher;
import app.dispatch.ClickListener;
import databinding.FragmentTextRecognizeBinding;
import toast.ToastUtil;
import app.util.AudioTimeUtil;

public final class TextRecognizeFragment extends BaseFragment {
    public static final int DEFAULT_TYPE;
    /**
     * Set only by a valid onActivityResult, and stays null until a file has been chosen.
     */
    public TxtFileBean selectedFile;
    /**
     * Holds the subscription of the latest extractText run. A second run overwrites it, so
     * onDestroy disposes only the newest one.
     */
    public io.reactivex.disposables.Disposable disposable;

    static {
        DEFAULT_TYPE = 0;
    }

    @Override
    public final void onDestroy(){
        if(disposable!=null){
            if(!disposable.isDisposed()){
                disposable.dispose();
            }
        }
        super.onDestroy();
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater,ViewGroup container){
        // The layout is inflated without attaching it, then each required child is looked up in a
        // fixed order.
        View rootView=inflater.inflate(2131427510,container,false);
        // id always holds the view currently being checked, so when a lookup returns null the
        // exception below names the first missing view.
        int id=2131231042;
        Group groupFile=(Group)util.Analytics.findChildViewById(2131231042,rootView);
        if(groupFile!=null){
            id=2131231077;
            // Some views are only checked for presence and are not passed to the binding.
            if(util.Analytics.findChildViewById(2131231077,rootView)!=null){
                id=2131231095;
                if(util.Analytics.findChildViewById(2131231095,rootView)!=null){
                    id=2131231163;
                    LinearLayout layoutSelect=(LinearLayout)util.Analytics.findChildViewById(2131231163,rootView);
                    if(layoutSelect!=null){
                        id=2131231520;
                        if(util.Analytics.findChildViewById(2131231520,rootView)!=null){
                            id=2131231585;
                            TextView tvReselect=(TextView)util.Analytics.findChildViewById(2131231585,rootView);
                            if(tvReselect!=null){
                                id=2131231590;
                                TextView tvFileName=(TextView)util.Analytics.findChildViewById(2131231590,rootView);
                                if(tvFileName!=null){
                                    id=2131231591;
                                    TextView tvFileDate=(TextView)util.Analytics.findChildViewById(2131231591,rootView);
                                    if(tvFileDate!=null){
                                        id=2131231674;
                                        TextView tvRecognize=(TextView)util.Analytics.findChildViewById(2131231674,rootView);
                                        if(tvRecognize!=null){
                                            return new FragmentTextRecognizeBinding((ConstraintLayout)rootView,groupFile,layoutSelect,
                                                    tvReselect,tvFileName,tvFileDate,tvRecognize);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing, and the resource name makes the layout
        // error readable.
        String resourceName=rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindListeners(){
        ((FragmentTextRecognizeBinding)binding).layoutSelect.setOnClickListener(new ClickDispatcher(27,this));
        ((FragmentTextRecognizeBinding)binding).tvRecognize.setOnClickListener(new ClickListener(26,this));
        ((FragmentTextRecognizeBinding)binding).tvReselect.setOnClickListener(new DelegatingClickListener(this,0));
    }

    @Override
    public final void initViewModels(){
    }


    @Override
    public final void initData(){
    }

    /**
     * path and type go straight to TextExtractTask, so type must be txt, doc or docx for any value
     * to be emitted.
     */
    public final void extractText(String path,String type){
        showLoading("文案识别中...");
        TextExtractTask task=new TextExtractTask(type,path);
        // Reading runs on the io scheduler and results come back on the main thread, where toasts
        // and activity launches run.
        io.reactivex.Observable.create(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer(){
            @Override
            public final void onSubscribe(io.reactivex.disposables.Disposable disposable){
                TextRecognizeFragment.this.disposable=disposable;
            }

            @Override
            public final void onNext(Object o){
                String text=(String)o;
                ToastUtil.dismissLoading();
                if(!TextUtils.isEmpty(text)){
                    // Text is capped at 20000 characters. A 25000-character text passes only its
                    // first 20000 characters, while shorter text passes whole.
                    String article=text.length()>20000?text.substring(0,20000):text;
                    Bundle bundle=new Bundle();
                    bundle.putString("title","文案提取");
                    bundle.putString("article",article);
                    openActivity(CreateResultActivity.class,bundle);
                }else{
                    showToast("未识别出有效文字");
                }
            }

            @Override
            public final void onError(Throwable e){
                ToastUtil.dismissLoading();
                showToast("文案识别失败");
            }

            @Override
            public final void onComplete(){
                ToastUtil.dismissLoading();
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode,int resultCode,Intent data){
        // Only request 500 with result 501 and non-null data is handled, and anything else is
        // ignored.
        if(requestCode!=500)return;

        if(data==null||resultCode!=501)return;

        String fromMe=data.getStringExtra("txtFileBeanStr");
        if(TextUtils.isEmpty(fromMe))return;

        // The picked file arrives as JSON under txtFileBeanStr and is parsed back into a
        // TxtFileBean with Gson.
        selectedFile=(TxtFileBean)new Gson().fromJson(fromMe,TxtFileBean.class);
        if(selectedFile==null)return;

        ((FragmentTextRecognizeBinding)binding).layoutSelect.setVisibility(View.GONE);
        ((FragmentTextRecognizeBinding)binding).groupFile.setVisibility(View.VISIBLE);
        ((FragmentTextRecognizeBinding)binding).tvFileName.setText(selectedFile.getFileName());
        // getFileDate is unboxed and formatted with AudioTimeUtil's minute-only pattern before it
        // is shown.
        String duration=AudioTimeUtil.formatTime(selectedFile.getFileDate().longValue(),AudioTimeUtil.TimeFormat.ONLY_MINUTE);
        ((FragmentTextRecognizeBinding)binding).tvFileDate.setText(duration);
    }
}
