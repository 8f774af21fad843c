/*
 * Lists pages in Compose, as a home tab or inside a post's screen. Pages handed in before the view
 * exists are passed to LoadPagesCoroutine, and a tapped page opens a post screen through the
 * host's MainNavigator.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import app.base.ViewModelFactory;
import app.lmalearnmalaylanguage.android.databinding.FragmentPageListComposeBinding;
import app.lmalearnmalaylanguage.android.network.API;
import app.lmalearnmalaylanguage.android.network.RemoteDataSource;
import app.lmalearnmalaylanguage.android.network.response.GetAllPagesResponseList;
import app.lmalearnmalaylanguage.android.repository.SplashRepository;

import com.appmysite.baselibrary.lists.AMSPageListListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import viewmodel.PagingViewModel;

/** The pages tab, or a post's section of pages. */
public final class PageListComposeFragment extends Fragment implements PageListHost {
    public PagingViewModel viewModel;
    public FragmentPageListComposeBinding binding;
    /**
     * Set by PostDetailFragment before the fragment is added; kept only in this object, so a
     * fragment rebuilt by the system starts with null.
     */
    public GetAllPagesResponseList pages;

    /**
     * Opens a post screen titled after the tapped page, with no pages of its own; a host that is
     * not a MainNavigator makes the cast throw.
     */
    public final AMSPageListListener pageViewListener = value ->
            ((MainNavigator) requireActivity()).navigateTo(PostDetailFragment.newInstance(value.getTitle(), null));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPageListComposeBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this,
                new ViewModelFactory(new SplashRepository(new RemoteDataSource().buildApi()))).get(PagingViewModel.class);
        if (pages != null) {
            // Reruns on each view creation while pages is set.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadPagesCoroutine(this, pages, null));
        }
        Bundle arguments = getArguments();
        // 0 for a home tab, else 1: openTab sets FROM_BOTTOM to true, while the list added by
        // PostDetailFragment gets no arguments and so takes 1.
        int kind = arguments != null && arguments.getBoolean(API.INSTANCE.getFROM_BOTTOM()) ? 0 : 1;
        binding.composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-2136533309 + kind, true, new PageListContent(this, kind)));
        return binding.getRoot();
    }

    @Override
    public PagingViewModel getViewModel() {
        return viewModel;
    }

    public FragmentPageListComposeBinding getBinding() {
        return binding;
    }
}
