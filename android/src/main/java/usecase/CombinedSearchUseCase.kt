/*
 * Constructor-injected holder of SearchUseCase, FavoriteUseCase and DownloadedListUseCase;
 * DataLayerTest steps through its SearchUseCase field.
 */
package usecase

import javax.inject.Inject

class CombinedSearchUseCase @Inject constructor(
    private val searchUseCase: SearchUseCase,
    private val favoriteUseCase: FavoriteUseCase,
    private val downloadedListUseCase: DownloadedListUseCase
)
