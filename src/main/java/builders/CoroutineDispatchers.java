package builders;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineDispatchers {
    public static final CoroutineDispatcher workerDispatcher = Dispatchers.getIO();

    private CoroutineDispatchers() {
    }
}
