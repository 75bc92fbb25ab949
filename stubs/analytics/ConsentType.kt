// Stand-in for an analytics SDK's consent types.
package analytics

enum class ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }
