/*
 * Captures AudioToTextBean as a TypeToken generic argument so the type survives erasure.
 */
package aide;

import com.elbeza.write.expert.mvvm.model.AudioToTextBean;

class AudioToTextListToken extends typetoken.TypeToken<AudioToTextBean> {
    public AudioToTextListToken() {
    }
}
