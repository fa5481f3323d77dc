# Stand-in for the OMB commands of the host's Tcl shell (OMBCC, OMUALTER, OMUPROPERTIES and
# OMULINEAGE): the host can't be had. A fresh interpreter loads these procs through tclIndex when
# the environment variable TCLLIBPATH names this folder. Each command only prints what it opens.

# The current context, '/' until OMBCC sets it.
set ::omb_context /

# OMBCC '<path>': the path, without its quotes, becomes the current context.
proc OMBCC {path} {
    set ::omb_context [string trim $path ']
}

# Prints one line naming what opens, for the object <type> '<name>' in the current context.
proc omb_open {what type name} {
    puts "Opening $what of $type [string trim $name '] in $::omb_context"
}

proc OMUALTER {type name} {
    omb_open {the editor} $type $name
}

proc OMUPROPERTIES {type name} {
    omb_open {the properties} $type $name
}

proc OMULINEAGE {type name} {
    omb_open {the lineage} $type $name
}
