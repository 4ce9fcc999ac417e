/*
 * Subclassing fixes AudioToTextBean as the type argument in this class's generic superclass, where
 * reflection can read it.
 */
package aide;

import com.elbeza.write.expert.mvvm.model.AudioToTextBean;

import typetoken.TypeToken;

/**
 * Token包装类（用于Gson反序列化）
 */
class AudioToTextHistoryCache extends TypeToken<AudioToTextBean> {
    public AudioToTextHistoryCache() {
    }
}
