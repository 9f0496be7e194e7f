#!/bin/sh
# Makes target/runtime: a Java runtime that holds JavaFX (the modules of this JDK and of the JavaFX
# jars that Maven put in target/dependency), which the microkernel's system check requires.
set -e
cd "$(dirname "$0")"
[ -x target/runtime/bin/java ] && exit 0
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
FX=$(ls target/dependency/javafx-*-linux*.jar | tr '\n' ':')
MODS=$(ls "$JH/jmods" | sed -n 's/\.jmod$//p' | grep -v incubator | tr '\n' ',')
jlink --module-path "$JH/jmods:$FX" --add-modules "${MODS}javafx.swing,javafx.web,javafx.media" --output target/runtime
echo "javafx.version=21.0.12" > target/runtime/lib/javafx.properties
