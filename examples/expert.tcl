# The host's part, as its Tcl scripts do it: pick columns, fill in rows for them, show the rows.
# Source it at the prompt of JTcl's shell, with TCLLIBPATH naming stubs/omb (see the README).
package require java

set columns [java::call oracle.owb.jexpert.ShuttleObjects getSelection "Select columns" \
    "Select the columns to fill in:" "Columns:" "Selected:" {NAME TYPE DESCRIPTION}]
puts "getSelection returned: $columns"

set blank {}
set options {}
foreach column $columns {
    lappend blank {}
    lappend options {}
}
set rows [java::call oracle.owb.jexpert.DataEntryTable \
    {getdata String String tcl.lang.TclObject tcl.lang.TclObject tcl.lang.TclObject} \
    "Enter objects" "One object a row, its name first:" $columns [list $blank] $options]
puts "getdata returned: $rows"

set ids {}
foreach row $rows {
    lappend ids [list TABLE //MY_PROJECT/MY_MODULE [lindex $row 0]]
}
puts "displayTable returned: [java::call oracle.owb.jexpert.ActionTable displayTable "Search Results" \
    "Objects entered:" $columns $ids $rows \
    {{Edit OMUALTER} {Properties OMUPROPERTIES} {Lineage OMULINEAGE} {Close {}}}]"
