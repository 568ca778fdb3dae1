/*
 * Represents one group of ImageDetails together with an int tag and a checkbox state. Because it
 * is Serializable, serializing a group also serializes its image list, so that list and its
 * elements must be serializable too.
 */
package com.lorsaria.duplicatephotofinder.datalayers.model;

import java.io.Serializable;
import java.util.List;

public class GroupModel implements Serializable {
    private int groupTag;

    private boolean groupSetCheckBox;

    public int getGroupTag() {
        return groupTag;
    }

    public void setGroupTag(int groupTag) {
        this.groupTag = groupTag;
    }


    public boolean isGroupSetCheckBox() {
        return groupSetCheckBox;
    }

    public void setGroupSetCheckBox(boolean groupSetCheckBox) {
        this.groupSetCheckBox = groupSetCheckBox;
    }

    /**
     * The list is stored by reference, and AppManager's sort methods reorder it in place before
     * setting it back.
     */
    private List<ImageDetails> individualGrpOfDupes;

    public List<ImageDetails> getIndividualGrpOfDupes() {
        return individualGrpOfDupes;
    }

    public void setIndividualGrpOfDupes(List<ImageDetails> individualGrpOfDupes) {
        this.individualGrpOfDupes = individualGrpOfDupes;
    }


}
