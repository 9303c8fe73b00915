package com.nortafen.kevo.locklist;

/**
 * Hands out the module's layout id on every provideLayoutId() call and keeps no state besides the module.
 */
public final class LayoutIdFactory implements dagger.internal.Factory {
    private final LockListModule module;

    public LayoutIdFactory(LockListModule module) {
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<Integer> create(LockListModule module) {
        return new LayoutIdFactory(module);
    }

    public Integer provideLayoutId() {
        return dagger.internal.Preconditions.checkNotNull(Integer.valueOf(module.provideLayoutId()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideLayoutId();
    }
}
