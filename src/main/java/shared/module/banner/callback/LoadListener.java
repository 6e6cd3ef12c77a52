package shared.module.banner.callback;

import java.util.List;

import shared.framework.ad.source.data.CleanItem;

public interface LoadListener {
    void onLoadSuccess(List<CleanItem> list);
}
