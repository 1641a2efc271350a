/*
 * Abstract RxJava observer that adds a success callback carrying the emitted value.
 */
package cn.elretix.base;

import io.reactivex.Observer;

public abstract class BaseResultObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);


}
