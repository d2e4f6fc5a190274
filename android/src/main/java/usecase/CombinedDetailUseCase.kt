/*
 * Constructor-injected holder of DetailUseCase, FavoriteUseCase and DownloadedListUseCase;
 * DataLayerTest steps through its DetailUseCase field.
 */
package usecase

import javax.inject.Inject

class CombinedDetailUseCase @Inject constructor(
    private val detailUseCase: DetailUseCase,
    private val favoriteUseCase: FavoriteUseCase,
    private val downloadedListUseCase: DownloadedListUseCase
)
