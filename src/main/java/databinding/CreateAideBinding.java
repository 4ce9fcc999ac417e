/*
 * Holds typed references to the create-aide screen: two text inputs, an avatar area, a cover list,
 * and the submit and action texts. Ten views come in through the constructor; one more,
 * hintLayout, is looked up by id under the root during construction, and four fields alias
 * existing inputs and the cover list. getRoot returns the linear layout root.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.elbeza.write.expert.R;

/**
 * View binding for layout activity_create_aide (CreateAideActivity).
 */
public final class CreateAideBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final EditText firstInput;
    public final EditText secondInput;
    /**
     * avatarGroup is a ConstraintLayout Group, so setting its visibility changes the visibility of
     * every view it references in the layout.
     */
    public final Group avatarGroup;
    public final ImageView avatarPlaceholder;
    public final ImageView actionImage;
    public final ImageView avatarImage;
    public final ConstraintLayout avatarLayout;
    public final RecyclerView coverList;
    public final TextView submitButton;
    public final TextView actionText;
    public final View hintLayout;
    public final EditText descEdit;
    public final EditText etDescription;
    public final EditText etName;
    public final RecyclerView coverLayout;

    public CreateAideBinding(LinearLayout rootView, EditText firstInput, EditText secondInput,
            Group avatarGroup, ImageView avatarPlaceholder, ImageView actionImage, ImageView avatarImage,
            ConstraintLayout avatarLayout, RecyclerView coverList, TextView submitButton, TextView actionText) {
        this.rootView = rootView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.avatarGroup = avatarGroup;
        this.avatarPlaceholder = avatarPlaceholder;
        this.actionImage = actionImage;
        this.avatarImage = avatarImage;
        this.avatarLayout = avatarLayout;
        this.coverList = coverList;
        this.submitButton = submitButton;
        this.actionText = actionText;
        // findViewById searches the root and its descendants and returns null when no view has
        // that id, so hintLayout is null if the layout lacks view_cover_hint.
        this.hintLayout = rootView.findViewById(R.id.view_cover_hint);
        // descEdit and etDescription both hold firstInput, etName holds secondInput and
        // coverLayout holds coverList.
        this.descEdit = firstInput;
        this.etDescription = firstInput;
        this.etName = secondInput;
        this.coverLayout = coverList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
