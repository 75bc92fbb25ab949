// Stand-in for a JSON layout library's parsed template.
package parsing

interface Template
