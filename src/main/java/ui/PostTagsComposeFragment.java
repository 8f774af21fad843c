/*
 * Lists tags in Compose. A tapped tag loads that tag's pages through the view model, then opens a
 * post screen titled with the tag's name and holding those pages.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.base.ViewModelFactory;
import app.lmalearnmalaylanguage.android.databinding.FragmentPostTagsComposeBinding;
import app.lmalearnmalaylanguage.android.network.RemoteDataSource;
import app.lmalearnmalaylanguage.android.repository.SplashRepository;

import com.appmysite.baselibrary.lists.AMSTagListListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import viewmodel.PagingViewModel;

/** The tags tab: the home section's tags when the settings name them, else all tags. */
public final class PostTagsComposeFragment extends Fragment {
    public PagingViewModel viewModel;
    public FragmentPostTagsComposeBinding binding;

    /**
     * Reads viewModel when a tag is tapped. The callback returns Unit because it is a Kotlin
     * function, and the host must be a MainNavigator.
     */
    public final AMSTagListListener tagViewListener = tag -> viewModel.loadTagPages(tag, pages -> {
        ((MainNavigator) requireActivity()).navigateTo(PostDetailFragment.newInstance(tag.getName(), pages));
        return Unit.INSTANCE;
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPostTagsComposeBinding.inflate(inflater, container, false);
        // Scoped to this fragment, so it survives configuration changes but is not shared with the
        // pages tab.
        viewModel = new ViewModelProvider(this,
                new ViewModelFactory(new SplashRepository(new RemoteDataSource().buildApi()))).get(PagingViewModel.class);
        // Chosen once per view: 1 when home-section tag paging exists, else 0; a later change
        // shows only after the view is rebuilt.
        int kind = viewModel.homeSectionTagsPaging != null ? 1 : 0;
        binding.composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-615919274 + kind, true, new TagPagingContent(this, kind)));
        return binding.getRoot();
    }

    public PagingViewModel getViewModel() {
        return viewModel;
    }

    public FragmentPostTagsComposeBinding getBinding() {
        return binding;
    }
}
