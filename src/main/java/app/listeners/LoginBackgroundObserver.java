/*
 * LiveData observer for LoginActivity, with its reaction chosen by mode. Mode 0 expects a Boolean:
 * true switches on the image-code requirement, shows the code layout and loads the image from
 * imgCodeUrl into the code view. Any other mode only dismisses the loading indicator.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;

import databinding.LoginBinding;
import toast.ToastUtil;

public final class LoginBackgroundObserver implements Observer {
    public final int mode;
    @Override
    public final void onChanged(Object result) {
        switch (mode) {
            case 0: {
                // Unboxing fails if a null value is posted. A value of false leaves the layout and
                // needImgCode unchanged.
                if ((Boolean) result) {
                    host.needImgCode = true;
                    ((LoginBinding) host.binding).imgCodeLayout.setVisibility(0);
                    // With DiskCacheStrategy.RESOURCE, Glide caches only the decoded and
                    // transformed image on disk.
                    Glide.with(host.context).load(host.imgCodeUrl).centerCrop()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(((LoginBinding) host.binding).imgCodeView);
                }
                break;
            }
            default: {
                ToastUtil.dismissLoading();
                break;
            }
        }
    }

    public final LoginActivity host;

    public LoginBackgroundObserver(LoginActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }
}
