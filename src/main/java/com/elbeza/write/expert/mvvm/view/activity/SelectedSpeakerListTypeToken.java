/*
 * Gson type token for an ArrayList of SpeakerBean, used when the saved speaker list is re-read to
 * rebuild it around a newly chosen speaker.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import com.elbeza.write.expert.mvvm.model.SpeakerBean;

import java.util.ArrayList;

import typetoken.TypeToken;

class SelectedSpeakerListTypeToken extends TypeToken<ArrayList<SpeakerBean>> {
    public SelectedSpeakerListTypeToken() {}
}
