/*
 * Hosts a checklist whose layout and feature presenters come from a subclass. newInstance stores a
 * route Uri and a flag in the arguments, onCreateView inflates the layout and keeps the finish
 * button, and onViewCreated builds a presenter from those arguments and calls present(). The
 * presenter talks back through this class's view methods, either hiding the button or subscribing
 * to clicks(), which wires listeners onto finishButton.
 */
package com.nortafen.presentation.compatibility;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observable;

import com.nortafen.presentation.AppSingleton;
import com.nortafen.presentation.ViewIds;

import java.util.List;

/**
 * Abstract Fragment for a compatibility checklist. Subclasses provide the layout,
 * the feature presenters and the checklist presenter.
 * <br/><br/>The boolean argument passed to
 * {@link CompatibilityChecklistFragment#newInstance(Uri, boolean, CompatibilityChecklistFragment)}
 * decides whether the Continue button is used; when it is false the presenter hides
 * the button through {@link CompatibilityChecklistFragment#hideContinueButton()}.
 */
public abstract class CompatibilityChecklistFragment extends Fragment implements CompatibilityChecklistView{

    private static final String ROUTE_KEY = "ROUTE_KEY";

    private static final String CONTINUE_BUTTON_KEY = "CONTINUE_BUTTON_KEY";

    protected abstract int getLayoutResId();

    protected abstract CompatibilityChecklistPresenter createPresenter(Uri previousRouteUri, boolean hasDetermination, List<CompatibilityFeaturePresenter> features);

    protected abstract List<CompatibilityFeaturePresenter> getFeaturePresenters();

    public static <T extends CompatibilityChecklistFragment> T newInstance(Uri previousRouteUri, boolean hasCompatibilityDetermination, final T fragment) {
        final Bundle args = new Bundle();

        // A null Uri can be stored here; onViewCreated reads it back with a plain get and cast, so
        // null passes on to createPresenter.
        args.putParcelable(ROUTE_KEY, previousRouteUri);
        args.putBoolean(CONTINUE_BUTTON_KEY, hasCompatibilityDetermination);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Stays null if the layout has no view with the finish-button id. ContinueButtonOnSubscribe
     * uses it without a check, so clicks() may only be subscribed once onCreateView has found it.
     */
    View finishButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutResId(), container, false);
        finishButton = v.findViewById(ViewIds.button_finish_compat_checklist);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle args = getArguments();
        // Without arguments, for example when the fragment was created without newInstance, no
        // presenter is made and the layout stays as inflated.
        if (args != null) {
            createPresenter(
                    (Uri) args.get(ROUTE_KEY),
                    args.getBoolean(CONTINUE_BUTTON_KEY),
                    getFeaturePresenters()
            ).present();
        }
    }

    @Override
    public void hideContinueButton() {
        if (finishButton != null) {
            finishButton.setVisibility(View.GONE);
        }
    }

    @Override
    public Observable<AppSingleton> clicks() {
        // Each subscription sets a new click listener on finishButton, replacing any earlier one.
        return Observable.create(new ContinueButtonOnSubscribe(this));
    }

}
