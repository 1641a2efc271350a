package cn.elretix.api.upload;

import io.reactivex.Observer;

/**
 * Observes an upload: its result, its failure, and the share of the file sent so far, which
 * UploadFileRequestBody reports while it writes the file.
 */
public abstract class FileUploadObserver<T> implements Observer<T> {

    @Override
    public void onNext(T t) {
        onUpLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onUpLoadSuccess(T t);

    public abstract void onUpLoadFail(Throwable e);

    /**
     * @param progress percent of the file sent, 0 to 100. Called on the thread that sends it.
     */
    public abstract void onProgress(int progress);

    public void onProgressChange(long bytesWritten, long contentLength) {
        onProgress((int) (bytesWritten * 100 / contentLength));
    }
}
