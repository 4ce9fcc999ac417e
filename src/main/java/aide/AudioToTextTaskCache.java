/*
 * The subclass records AudioToTextBean as the type argument of its generic superclass, where
 * reflection can read it.
 */
package aide;

import com.elbeza.write.expert.mvvm.model.AudioToTextBean;

import typetoken.TypeToken;

/**
 * Token包装类（用于Gson反序列化）
 */
class AudioToTextTaskCache extends TypeToken<AudioToTextBean> {
    public AudioToTextTaskCache() {
    }
}
