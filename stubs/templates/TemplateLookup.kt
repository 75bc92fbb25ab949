// Stand-in for a JSON layout library's template provider.
package templates

import parsing.Template

interface TemplateLookup {
    fun get(templateId: String): Template?
}
