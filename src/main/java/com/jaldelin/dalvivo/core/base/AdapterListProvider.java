package com.jaldelin.dalvivo.core.base;

import java.util.List;

/**
 * A page bean that carries the rows of its page itself (SwipLoadMoreActivity.updateAdapterFromBean).
 */
public interface AdapterListProvider {
    List<?> getAdapterList();
}
