package com.example.httplibrary.mvp.proxy;

import com.example.httplibrary.mvp.BasePresenter;
import com.example.httplibrary.mvp.BaseView;
import com.example.httplibrary.mvp.inject.InjectPresenter;

import java.lang.reflect.Field;

public class ActivityMvpProxyImpl<V extends BaseView> implements ActivityMvpProxy {

    /**
     * The view comes again with bindAndCreatePresenter, so it is not kept here.
     */
    public ActivityMvpProxyImpl(V view) {
    }

    /**
     * Fields of the view's class and of its superclasses are filled; each gets its own presenter.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void bindAndCreatePresenter(BaseView view) {
        for (Class<?> type = view.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!field.isAnnotationPresent(InjectPresenter.class)) {
                    continue;
                }
                try {
                    BasePresenter<BaseView> presenter =
                            (BasePresenter<BaseView>) field.getType().getDeclaredConstructor().newInstance();
                    presenter.attach(view);
                    field.setAccessible(true);
                    field.set(view, presenter);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create the presenter of " + field, e);
                }
            }
        }
    }
}
