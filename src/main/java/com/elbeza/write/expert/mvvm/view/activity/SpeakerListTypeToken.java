/*
 * Gson type token for an ArrayList of SpeakerBean, used when the saved default speaker list is
 * first loaded into the speaker grid.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import com.elbeza.write.expert.mvvm.model.SpeakerBean;

import java.util.ArrayList;

import typetoken.TypeToken;

class SpeakerListTypeToken extends TypeToken<ArrayList<SpeakerBean>> {
    public SpeakerListTypeToken() {}
}
