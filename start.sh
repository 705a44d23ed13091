#!/bin/sh
# Builds the stand-ins and the plug-in, puts PrisonMines.jar into run/plugins and starts the
# stand-in server in run/; it reads console lines from standard input (see README.md).
set -e
cd "$(dirname "$0")"
mvn -B -q -f stubs/pom.xml install </dev/null >&2
mvn -B -q package -DskipTests </dev/null >&2
mkdir -p run/plugins
cp target/PrisonMines.jar run/plugins/
cd run
exec java -jar ../stubs/bukkit/target/bukkit.jar
