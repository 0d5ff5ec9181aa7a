package com.manage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.http.listener.OnHttpListener;

/**
 * Base of the app's fragments: each one names its layout in getLayoutId() and sets up its views in
 * init(), which runs every time the layout has been inflated. Like BaseActivity it is the listener
 * of its EasyHttp requests.
 */
public abstract class BaseFragment extends Fragment implements OnHttpListener<Object> {
    private View rootView;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        init();
        return rootView;
    }

    /** Looks the id up in this fragment's layout. */
    protected <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }
}
