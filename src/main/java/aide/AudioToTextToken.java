package aide;

import com.elbeza.write.expert.mvvm.model.AudioToTextBean;

/**
 * Empty subclass that fixes the type argument to AudioToTextBean.
 */
class AudioToTextToken extends v4.a_2<AudioToTextBean> {
    public AudioToTextToken() {
    }
}
