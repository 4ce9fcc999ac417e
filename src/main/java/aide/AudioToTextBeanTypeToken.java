/*
 * Subclass whose superclass type argument records AudioToTextBean for runtime type capture.
 */
package aide;

import com.elbeza.write.expert.mvvm.model.AudioToTextBean;

import typetoken.TypeToken;

class AudioToTextBeanTypeToken extends TypeToken<AudioToTextBean> {
    public AudioToTextBeanTypeToken() {
    }
}
