package navigation

/**
 * A screen a tab leads to.
 */
interface Route
